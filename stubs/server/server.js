// Local stand-in of the app's servers (stubs/server). One Node program on 127.0.0.1:$PORT (1337):
//   /parse                           the real parse-server from npm, on PostgreSQL (Parse Android SDK)
//   /api, /analytics, /management    the app's own REST API (api.js), working on the same rows
//   /parsefn                         the same API for the app's Parse base URL (parse/Deprecation, parse/Setting,
//                                    payments); it asks for the x-api-key header (the REST key)
//   /share, /video, /images          stand-ins of the URL shortener, the Vimeo player config and placeholder art
//   /terms, /news, /survey, /{country}/{lang}/app-views   stand-ins of the website pages the app opens (api.js)
// seed.json is loaded on every start (seed.js). Keys and addresses come from the environment, with local defaults.
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const api = require('./api');
const seed = require('./seed');

const env = process.env;
const PORT = Number(env.PORT || 1337);
const HOST = env.PUBLIC_URL || `http://localhost:${PORT}`;
const keys = {
  appId: env.PARSE_APP_ID || 'galsatro-local',
  clientKey: env.PARSE_CLIENT_KEY || 'galsatro-client-key',
  restAPIKey: env.PARSE_REST_KEY || 'galsatro-rest-key',
  masterKey: env.PARSE_MASTER_KEY || 'galsatro-master-key'
};

// E-mail stand-in: verification and password-reset mails go to the log.
const mailer = { sendMail: async ({ to, subject, text }) => console.log(`[mail] to ${to}: ${subject}\n${text}`) };

async function main() {
  const parse = new ParseServer({
    ...keys,
    databaseURI: env.DATABASE_URL || 'postgres://galsatro:galsatro@127.0.0.1:5432/galsatro',
    serverURL: `http://127.0.0.1:${PORT}/parse`,
    publicServerURL: `${HOST}/parse`,
    appName: 'Galsatro local',
    filesAdapter: new FSFilesAdapter(),
    emailAdapter: mailer,
    verifyUserEmails: true,
    revokeSessionOnPasswordReset: false,
    logLevel: env.LOG_LEVEL || 'warn'
  });
  await parse.start();
  const routes = api({ Parse: global.Parse, host: HOST, restKey: keys.restAPIKey,
    searchToken: env.SEARCH_TOKEN || 'galsatro-search-token', shortenerKey: env.UTL_API_KEY || 'local',
    intercomSecret: env.INTERCOM_SECRET || 'galsatro-intercom-secret' });

  const app = express();
  app.use('/parse', parse.app);
  app.use(['/api', '/analytics', '/management'], routes.router);
  app.use('/parsefn', routes.parseBase);
  app.use(routes.root);

  const created = await seed(global.Parse, path.join(__dirname, 'seed.json'), HOST);
  console.log('seeded', JSON.stringify(created));
  app.listen(PORT, '127.0.0.1', () => console.log(`listening on 127.0.0.1:${PORT}, public address ${HOST}`));
}

main().catch(e => {
  console.error(e);
  process.exit(1);
});
